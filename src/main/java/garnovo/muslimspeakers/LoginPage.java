/*
 * Lets a user sign in with an email and password and, on success, makes that account the current
 * user across the app. All three text buttons go through onClick: skip closes the screen, register
 * opens the sign-up screen, and login runs submitForm. submitForm checks both fields, builds a
 * URL-encoded form body from the values the checks stored, and posts it. The server's JSON array
 * reply goes to parseServerResponse, which copies the user's id, name, email and image into the
 * static Util fields and the local database, then starts MainActivity in a fresh task. The checks
 * must run before the body is built, because the body is made from the fields they set.
 */
package garnovo.muslimspeakers;

import DataBase.IdeasDataBase;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

import java.net.URLEncoder;

import utilities.AppController;
import utilities.DebugLog;
import utilities.ServerURLS;
import utilities.Util;

import view.FloatLabeledEditText;

public class LoginPage extends AppCompatActivity implements View.OnClickListener {

    FloatLabeledEditText etEmail, etPassword;
    ImageView Ivlogo;
    TextView tvLogin, tvRegister, tvSkip;
    /**
     * tempemail and temppassword are set only by a passing validateEmail or validatePassword, so
     * they hold the trimmed input from the last passing check. URLtoHit is the server base joined
     * with the login path.
     */
    String tempemail, temppassword, URLtoHit;
    /**
     * UTF-8 bytes of the URL-encoded login form. submitForm builds it, and the request's getBody
     * reads it when Volley sends, so it must be set before the request is queued.
     */
    byte[] loginForm;
    Animation animationRotate;
    Intent in;
    IdeasDataBase database = new IdeasDataBase(this);
    /**
     * Filled from the server reply in parseServerResponse, then copied to Util and to the
     * database.
     */
    String userNAME, userEMAIL, userID, userImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.loginpage);

            // Binding must follow setContentView, since findViewById searches the layout that was
            // just set.
            bind_to_XML();
        } catch (Exception e) {
            DebugLog.console(e, "[LoginPage]:Exception inside onCreate");
        }
    }

    void bind_to_XML() {
        try {
            etEmail = (FloatLabeledEditText) findViewById(R.id.etEmail);
            etPassword = (FloatLabeledEditText) findViewById(R.id.etPassword);
            Ivlogo = (ImageView) findViewById(R.id.logo);
            tvLogin = (TextView) findViewById(R.id.login);
            tvRegister = (TextView) findViewById(R.id.register);
            tvSkip = (TextView) findViewById(R.id.skip);
            animationRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);

            // The activity is the one listener for all three views, and onClick tells them apart
            // by view id.
            tvLogin.setOnClickListener(this);
            tvRegister.setOnClickListener(this);
            tvSkip.setOnClickListener(this);

        } catch (Exception e) {
            DebugLog.console(e, "[LoginPage]:Exception inside bind_to_XML");
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.skip:
                    // Closes only this screen without signing in, returning to whatever activity
                    // lies below it.
                    finish();
                    break;
                case R.id.login:
                    submitForm();
                    break;
                case R.id.register:
                    in = new Intent(LoginPage.this, RegisterUser.class);
                    // LoginPage stays on the back stack, so Back from the sign-up screen returns
                    // here.
                    startActivity(in);
                    break;
            }
        } catch (Exception e) {
            DebugLog.console(e, "[LoginPage]:Exception inside onClick");
        }
    }

    private void submitForm() {
        try {
            // Email is checked first. If it fails, the email field takes focus, the password is
            // not checked and no request is sent.
            if (!validateEmail()) {
                return;
            }
            if (!validatePassword()) {
                return;
            } else {
                Ivlogo.startAnimation(animationRotate);
                URLtoHit = ServerURLS.serverName + ServerURLS.verifyloginURL;
                loginForm = ("email=" + URLEncoder.encode(tempemail, "UTF-8") + "&password=" + URLEncoder.encode(temppassword, "UTF-8")).getBytes("UTF-8");
                LoadDataFromServer(URLtoHit);
            }
        } catch (Exception e) {
            DebugLog.console(e, "[SignUp]Exception inside submitForm");
        }
    }

    void LoadDataFromServer(String url) {
        try {
            // the posted form carries the password, so it is not logged
            DebugLog.console("[LoginPage]:Loading data from server");
            String tag_json_arry = "json_array_req";
            // The JSON body argument is null because the body comes from the getBody override
            // below. The reply is parsed as a JSON array.
            JsonArrayRequest req = new JsonArrayRequest(Request.Method.POST, url, null,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            parseServerResponse(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugLog.console("Error: " + error.getMessage());
                    // A network or HTTP error only shows a generic message. The form keeps its
                    // text, so tapping login again resends it.
                    Toast.makeText(LoginPage.this, ("Something went wrong.Please try again.."), Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                public String getBodyContentType() {
                    // Declares the body as form fields in place of the JSON content type this
                    // request class would otherwise send.
                    return "application/x-www-form-urlencoded; charset=UTF-8";
                }

                @Override
                public byte[] getBody() {
                    // Volley calls this when it sends, so it returns whatever loginForm holds at
                    // that moment.
                    return loginForm;
                }
            };
            // Queuing sends the request asynchronously. The callbacks above run later on the main
            // thread, after submitForm has returned.
            AppController.getInstance().addToRequestQueue(req, tag_json_arry);
        } catch (Exception e) {
            DebugLog.console(e, "[LoginPage]:Exception inside LoadDataFromServer");
        }
    }

    void parseServerResponse(JSONArray response) {
        try {
            DebugLog.console("[LoginPage]:Parsing Server data");
            // Each object overwrites the four fields, so when the array holds several objects the
            // last one's values win. An empty array skips the loop, and the code carries on with
            // the values the fields already held, which are null on first use. A missing key makes
            // get throw JSONException, which lands in the catch below.
            for (int i = 0; i < response.length(); i++) {
                userID = response.getJSONObject(i).get("id").toString();
                userNAME = response.getJSONObject(i).get("name").toString();
                userEMAIL = response.getJSONObject(i).get("email").toString();
                userImage = response.getJSONObject(i).get("profile_image").toString();
            }
            // Other screens read these static Util fields as the current user; SubmitIdea, for
            // instance, sends Util.UserID with each idea.
            Util.UserName = userNAME;
            Util.UserEmail = userEMAIL;
            Util.UserID = userID;
            Util.UserProfileImage = userImage;

            //save user in db and as logged in user
            DebugLog.console("ID:" + userID + " , Name:" + userNAME + ", Email:" + userEMAIL);
            database.open();
            database.addNewUser(userNAME, userEMAIL, userID, userImage, "YES");
            database.close();

            in = new Intent(this, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a cleared task,
            // so Back cannot reach the login screen. finish closes this one as well.
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(in);
            finish();
        } catch (Exception ex) {
            // Any exception while parsing, storing or starting MainActivity is shown as a missing
            // account. That includes a reply that lacks one of the expected keys.
            Toast.makeText(LoginPage.this, ("User does not exist.."), Toast.LENGTH_SHORT).show();
            DebugLog.console(ex, "[LoginPage]:Exception inside parseServerResponse");
        }
    }

    boolean validateEmail() {
        boolean flag = false;
        try {
            String email = etEmail.getText().toString().trim();
            // isValidEmail also rejects empty text. Trimming first means spaces around the address
            // do not fail the pattern.
            if (email.isEmpty() || !isValidEmail(email)) {
                requestFocus(etEmail);
            } else {
                flag = true;
                // Only a passing value is stored, so a failed check leaves tempemail as it was
                // after the last success.
                tempemail = email;
            }
        } catch (Exception e) {
            DebugLog.console(e, "[LoginPage]:Exception inside validateEmail");
        }
        return flag;
    }

    boolean validatePassword() {
        boolean flag = false;
        try {
            String Password = etPassword.getText().toString().trim();
            // Spaces at either end are trimmed and never sent, and text made only of spaces counts
            // as empty.
            if (etPassword.getText().toString().trim().isEmpty()) {
                requestFocus(etPassword);
            } else {
                flag = true;
                temppassword = Password;
            }
        } catch (Exception e) {
            DebugLog.console(e, "[LoginPage]:Exception inside validatePassword");
        }
        return flag;
    }

    static boolean isValidEmail(String email) {
        boolean flag = false;
        try {
            // Patterns.EMAIL_ADDRESS must match the whole string, not just a part of it.
            if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                flag = true;
            }
        } catch (Exception e) {
            DebugLog.console(e, "[LoginPage]:Exception inside isValidEmail");
        }
        return flag;
    }

    void requestFocus(View view) {
        try {
            // The keyboard is forced visible only if the view actually took focus.
            if (view.requestFocus()) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } catch (Exception e) {
            DebugLog.console(e, "[LoginPage]:Exception inside requestFocus");
        }
    }
}
