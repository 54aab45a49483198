/*
 * Collects a name, email, password and country for a new account and posts them to the server as
 * form parameters. Tapping register runs submitForm, which checks the four fields in order and
 * stops at the first that fails; each check leaves its trimmed text in a field that getParams
 * later reads. A reply of "already", in any letter case, keeps the user on this screen. Any other
 * reply body is taken as the new user's id. That id, the entered name and email, and a fixed
 * profile image link then become the current user in Util and the local database before
 * MainActivity opens in a fresh task.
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import utilities.AppController;
import utilities.DebugLog;
import utilities.ServerURLS;
import utilities.Util;

import view.FloatLabeledEditText;

public class RegisterUser extends AppCompatActivity implements View.OnClickListener {

    Animation animationRotate;
    ImageView Ivlogo;
    TextView tvRegister;
    FloatLabeledEditText etUserName, etEmail, etPassword, etCountry;
    /**
     * Trimmed input from the checks. Name, password and country are stored even when their check
     * fails, while email is stored only when it passes.
     */
    String tempName, tempEmail, tempPassword, tempCountry;
    Intent in;
    IdeasDataBase database = new IdeasDataBase(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.register_activity);

            bind_to_XML();
        } catch (Exception e) {
            DebugLog.console(e,"[RegisterUser]:Exception inside onCreate");
        }
    }

    void bind_to_XML() {
        try {
            Ivlogo = (ImageView) findViewById(R.id.logo);
            etUserName = (FloatLabeledEditText) findViewById(R.id.etName);
            etEmail = (FloatLabeledEditText) findViewById(R.id.etEmail);
            etPassword = (FloatLabeledEditText) findViewById(R.id.etPassword);
            etCountry = (FloatLabeledEditText) findViewById(R.id.etCountry);
            tvRegister = (TextView) findViewById(R.id.register);
            animationRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);

            tvRegister.setOnClickListener(this);
        } catch (Exception e) {
            DebugLog.console(e,"[RegisterUser]:Exception inside bind_to_XML");
        }
    }

    @Override
    public void onClick(View v) {
        // Only the register view is given this listener, so any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.register:
                submitForm();
                break;
        }
    }

    private void submitForm() {
        try {
            // The order is name, email, password, country. A failure returns at once, so later
            // fields are neither checked nor focused.
            if (!validateName()) {
                return;
            }
            if (!validateEmail()) {
                return;
            }
            if (!validatePassword()) {
                return;
            }
            if (!validateCountry()) {
                return;
            } else {
                Ivlogo.startAnimation(animationRotate);
                // This toast appears as soon as the form passes, before the server has answered.
                Toast.makeText(getApplicationContext(), "Thank You!", Toast.LENGTH_SHORT).show();
                DebugLog.console("UserName: " + tempName + " UserEmail: " + tempEmail + " UserCountry: " + tempCountry);
                addUseronServer();
            }
        } catch (Exception e) {
            DebugLog.console(e,"[RegisterUser]Exception inside submitForm");
        }
    }

    void addUseronServer() {
        try {
            // The shared Volley queue from AppController sends the request asynchronously, and the
            // listeners below run later on the main thread.
            RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
            DebugLog.console("[RegisterUser]:Calling SendDataToServer");

            String url = ServerURLS.serverName + ServerURLS.addNewUser;

            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    DebugLog.console("[RegisterUser]:Success Server Response " + response.toString());
                    // The comparison ignores case, so already, Already and ALREADY all mean the
                    // account exists, and the user stays on this screen.
                    if (response.equalsIgnoreCase("already")) {
                        Toast.makeText(RegisterUser.this, "User already exists", Toast.LENGTH_SHORT).show();
                    } else {
                        Util.UserName = tempName;
                        Util.UserEmail = tempEmail;
                        // Any other reply body becomes the user id exactly as received; a reply of
                        // 42 makes Util.UserID 42.
                        Util.UserID = response;
                        // The same image link is posted in getParams, so the local record matches
                        // what the server was sent.
                        Util.UserProfileImage = "http://images.example/business_ideas/profile_images/Business-Ideas.png";

                        //save user in db and as logged in user
                        DebugLog.console("ID:" + Util.UserID + " , Name:" + Util.UserName + ", Email:" + Util.UserEmail);
                        database.open();
                        database.addNewUser(Util.UserName, Util.UserEmail, Util.UserID, Util.UserProfileImage, "YES");
                        database.close();

                        in = new Intent(RegisterUser.this, MainActivity.class);
                        // Starts MainActivity as the root of a cleared task, so Back leads to
                        // neither this form nor LoginPage.
                        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(in);
                        finish();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugLog.console("[RegisterUser]:Fail Server Response " + error.getMessage());
                    // An error leaves the form filled, so tapping register again resends the same
                    // values.
                    Toast.makeText(RegisterUser.this, "Something went wrong.Please try again.", Toast.LENGTH_LONG).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> MyData = new HashMap<>();

                    MyData.put("action", "add_new_user");
                    MyData.put("name", tempName);
                    MyData.put("email", tempEmail);
                    MyData.put("password", tempPassword);
                    MyData.put("user_country", tempCountry);
                    MyData.put("profile_image", "http://images.example/business_ideas/profile_images/Business-Ideas.png");

                    return MyData;
                }
            };

            MyRequestQueue.add(MyStringRequest);
        } catch (Exception e) {
            DebugLog.console(e,"[MainActivity]:Exception inside SendDataToServer");
        }
    }

    boolean validateName() {
        boolean flag = false;
        try {
            // Stored before the check, so tempName holds the trimmed text even when it is empty.
            tempName = etUserName.getText().toString().trim();
            if (etUserName.getText().toString().trim().isEmpty()) {
                requestFocus(etUserName);
            } else {
                flag = true;
            }
        } catch (Exception e) {
            DebugLog.console(e,"[SignUp]:Exception inside validateName");
        }
        return flag;
    }

    boolean validatePassword() {
        boolean flag = false;
        try {
            tempPassword = etPassword.getText().toString().trim();
            // Spaces at either end are trimmed and never sent, and a password made only of spaces
            // fails.
            if (etPassword.getText().toString().trim().isEmpty()) {
                requestFocus(etPassword);
            } else {
                flag = true;
            }
        } catch (Exception e) {
            DebugLog.console(e,"[SignUp]:Exception inside validatePassword");
        }
        return flag;
    }

    boolean validateEmail() {
        boolean flag = false;
        try {
            String email = etEmail.getText().toString().trim();
            // isValidEmail already rejects empty text; the isEmpty test only settles that case
            // sooner.
            if (email.isEmpty() || !isValidEmail(email)) {
                requestFocus(etEmail);
            } else {
                flag = true;
                tempEmail = email;
            }
        } catch (Exception e) {
            DebugLog.console(e,"[SignUp]:Exception inside validateEmail");
        }
        return flag;
    }

    static boolean isValidEmail(String email) {
        boolean flag = false;
        try {
            // The pattern must match the whole trimmed string, not just a part of it.
            if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                flag = true;
            }
        } catch (Exception e) {
            DebugLog.console(e,"[SignUp]:Exception inside isValidEmail");
        }
        return flag;
    }

    boolean validateCountry() {
        boolean flag = false;
        try {
            // Stored before the check, like the name, so an empty country is also kept.
            tempCountry = etCountry.getText().toString().trim();
            if (etCountry.getText().toString().trim().isEmpty()) {
                requestFocus(etCountry);
            } else {
                flag = true;
            }
        } catch (Exception e) {
            DebugLog.console(e,"[SignUp]:Exception inside validateName");
        }
        return flag;
    }

    void requestFocus(View view) {
        try {
            // The keyboard is forced visible only when the field actually took focus.
            if (view.requestFocus()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } catch (Exception e) {
            DebugLog.console(e,"[SignUp]:Exception inside requestFocus");
        }
    }
}
