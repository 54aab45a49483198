/*
 * Lets the signed-in user post a business idea with a title, a description and one of four
 * categories. The spinner's listener keeps the chosen label in categoryItem. A text watcher on
 * each field re-runs that field's check on every edit, so its error appears or clears as the user
 * types. Tapping submit checks the title, then the description, and if both pass posts them
 * together with the category mapped to a number and the current user id from Util. The reply only
 * triggers a toast; the form keeps its text and the screen stays open.
 */
package garnovo.muslimspeakers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import utilities.AppController;
import utilities.DebugLog;
import utilities.ServerURLS;
import utilities.Util;

public class SubmitIdea extends AppCompatActivity {

    Spinner spinnerCategory;
    /**
     * Spinner labels in display order. spinnerAdapter fills the list, and submitIdeaToServer maps
     * these same strings to idea_type.
     */
    ArrayList<String> categories = new ArrayList<String>();
    EditText etTitle, etDescription;
    /**
     * categoryItem is the label last picked in the spinner. tempTitle and tempDescription hold the
     * trimmed text from the latest check, even when it is empty.
     */
    String categoryItem, tempTitle, tempDescription;
    TextInputLayout inputLayoutTitle, inputLayoutDescription;
    Button btnIdeaSubmit;
    /**
     * The numeric category code sent to the server, set inside getParams from categoryItem.
     */
    String idea_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.submit_idea);
            bind_to_XML();
        }catch (Exception e){
            DebugLog.console(e,"[SubmitIdea]:Exception inside onCreate");
        }
    }

    void bind_to_XML() {
        try {
            // Shows the up arrow. Tapping it reaches onOptionsItemSelected, which closes the
            // screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            inputLayoutTitle = (TextInputLayout) findViewById(R.id.input_layout_Idea);
            inputLayoutDescription = (TextInputLayout) findViewById(R.id.input_layout_Description);
            spinnerCategory = (Spinner) findViewById(R.id.idea_spinner);
            btnIdeaSubmit = (Button) findViewById(R.id.btnIdeaSubmit);
            etTitle = (EditText) findViewById(R.id.etTitle);
            etDescription = (EditText) findViewById(R.id.etDescription);

            // Each watcher keeps its own EditText, so afterTextChanged knows which check to run.
            etTitle.addTextChangedListener(new MyTextWatcher(etTitle));
            etDescription.addTextChangedListener(new MyTextWatcher(etDescription));

            spinnerAdapter();
            spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {
                    // Stores the label text rather than the position, so the mapping in getParams
                    // relies on these exact strings.
                    categoryItem = parent.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            btnIdeaSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Short-circuit: if the title fails, the description is not checked, and only
                    // the title shows an error.
                    if (!validateTitle() || !validateDescription()) {
                        return;
                    }
                    // Shown before the request is sent; the Uploaded toast follows only on
                    // success.
                    Toast.makeText(SubmitIdea.this, "uploading idea..", Toast.LENGTH_SHORT).show();
                    submitIdeaToServer();
                }
            });
        }catch (Exception e){
            DebugLog.console(e,"[SubmitIdea]:Exception inside bind_to_XML");
        }
    }

    void spinnerAdapter() {
        try {
            // Each call appends these four labels, so a second call would list every label twice.
            // bind_to_XML calls it once.
            categories.add("Online ideas");
            categories.add("Mobile ideas");
            categories.add("Service ideas");
            categories.add("Social business ideas");

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, categories);
            // simple_spinner_item draws the closed spinner, and simple_spinner_dropdown_item draws
            // each row of the open list.
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerCategory.setAdapter(dataAdapter);
        }catch (Exception e){
            DebugLog.console(e,"[SubmitIdea]:Exception inside spinnerAdapter");
        }
    }

    void submitIdeaToServer() {
        try {
            RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();

            String url = ServerURLS.serverName + ServerURLS.addNewIdea;

            DebugLog.console("[SubmitIdea]:Calling submitIdeaToServer with url:" + url);
            StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The reply body is not inspected. Any successful response counts as uploaded,
                    // and the form keeps its text.
                    Toast.makeText(SubmitIdea.this, "Uploaded..", Toast.LENGTH_SHORT).show();
                    DebugLog.console("[SubmitIdea]:Success Server Response " + response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DebugLog.console("[IdeaDetails]:Fail Server Response " + error.getMessage());
                    Toast.makeText(SubmitIdea.this, "Something went wrong.Please try again.", Toast.LENGTH_LONG).show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> MyData = new HashMap<>();

                    MyData.put("action", "add_new_idea");
                    MyData.put("title", tempTitle);
                    MyData.put("description", tempDescription);
                    // LoginPage and RegisterUser set Util.UserID when a user signs in or
                    // registers.
                    MyData.put("submited_by", Util.UserID);
                    // Labels map to codes by their place in the list: Online 1, Mobile 2, Service
                    // 3, Social business 4. For example, picking Service ideas sends idea_type 3.
                    // A label that matches none leaves idea_type at its earlier value, but the
                    // spinner offers only these four.
                    if (categoryItem.equalsIgnoreCase("Online ideas")) {
                        idea_type = "1";
                    } else if (categoryItem.equalsIgnoreCase("Mobile ideas")) {
                        idea_type = "2";
                    } else if (categoryItem.equalsIgnoreCase("Service ideas")) {
                        idea_type = "3";
                    } else if (categoryItem.equalsIgnoreCase("Social business ideas")) {
                        idea_type = "4";
                    }
                    MyData.put("idea_type", idea_type);

                    return MyData;
                }
            };

            MyRequestQueue.add(MyStringRequest);
        }catch (Exception e){
            DebugLog.console(e,"[SubmitIdea]:Exception inside submitIdeaToServer");
        }
    }

    boolean validateTitle() {
        boolean flag = false;
        try {
            // Stored before the check, so an empty title is stored too.
            tempTitle = etTitle.getText().toString().trim();
            if (etTitle.getText().toString().trim().isEmpty()) {
                // The error text is set on the TextInputLayout that wraps the field, not on the
                // EditText.
                inputLayoutTitle.setError(getString(R.string.err_msg_name));
                requestFocus(etTitle);
            } else {
                // Turning errors off removes both the message and the space kept for it.
                inputLayoutTitle.setErrorEnabled(false);
                flag = true;
            }
        } catch (Exception e) {
            DebugLog.console(e,"[SubmitIdea]:Exception inside validateName");
        }
        return flag;
    }

    boolean validateDescription() {
        boolean flag = false;
        try {
            tempDescription = etDescription.getText().toString().trim();
            if (etDescription.getText().toString().trim().isEmpty()) {
                inputLayoutDescription.setError(getString(R.string.err_msg_name));
                requestFocus(etDescription);
            } else {
                inputLayoutDescription.setErrorEnabled(false);
                flag = true;
            }
        } catch (Exception e) {
            DebugLog.console(e,"[SubmitIdea]:Exception inside validateName");
        }
        return flag;
    }

    void requestFocus(View view) {
        try {
            if (view.requestFocus()) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } catch (Exception e) {
            DebugLog.console(e,"[SubmitIdea]:Exception inside requestFocus");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.second_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item does nothing. Every other item, including the up arrow, closes the
        // screen, and returning true marks the tap as handled.
        if (item.getItemId() == R.id.action_settings) {

        } else
            finish();
        return true;
    }

    /**
     * Re-runs its field's check after every edit, so the error appears or clears as the user
     * types.
     */
    private class MyTextWatcher implements TextWatcher {
        private View view;

        private MyTextWatcher(View view) {
            try {
                this.view = view;
            } catch (Exception e) {
                DebugLog.console(e,"[SubmitIdea]:Exception inside beforeTextChanged");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                // The stored view's id routes each change to the matching check, and a failed
                // check also shows the error and keeps focus on the field.
                switch (view.getId()) {
                    case R.id.etTitle:
                        validateTitle();
                        break;

                    case R.id.etDescription:
                        validateDescription();
                        break;
                }
            } catch (Exception e) {
                DebugLog.console(e,"[SubmitIdea]:Exception inside afterTextChanged");
            }
        }
    }
}
