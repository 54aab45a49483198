/*
 * Pairs a topic name with a drawable resource id for its image; the empty constructor leaves the
 * name null and the id zero.
 */
package FentaVia;

public class TopicsItem {

    public TopicsItem(){

    }

    public TopicsItem(String name, int topicImage) {
        this.topicName = name;
        this.topicsImage = topicImage;
    }

    public String getTopicName() {
        return topicName;
    }

    String topicName;

    public int getTopicsImage() {
        return topicsImage;
    }

    int topicsImage;

}
