/*
 * Pairs a speaker's name with a drawable resource id for the speaker's image; the empty
 * constructor leaves the name null and the id zero.
 */
package FentaVia;

public class SpeakerItem {

    public SpeakerItem(){

    }
    String speakerName;

    public SpeakerItem(String name,int image){
        this.speakerName = name;
        this.speakerImage = image;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public int getSpeakerImage() {
        return speakerImage;
    }

    int speakerImage;

}
