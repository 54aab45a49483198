/*
 * Shows a speaker's name and picture, both taken from the extras of the Intent that started this
 * screen. The picture is fetched through the app-wide ImageLoader, so it shares that loader's
 * request queue and bitmap cache.
 */
package garnovo.muslimspeakers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import utilities.AppController;

/**
 * Shows the speaker of a talk row: the name and image passed by IdeasAdapter.
 */
public class User_Profile extends AppCompatActivity {

    /**
     * Reads "user_name" and "user_image" only once, at creation. A new talk row therefore has to
     * start a new instance of this screen for its speaker to appear.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.profile_name)).setText(intent.getStringExtra("user_name"));
        ((NetworkImageView) findViewById(R.id.profile_image)).setImageUrl(intent.getStringExtra("user_image"), AppController.getInstance().getImageLoader());
    }
}
