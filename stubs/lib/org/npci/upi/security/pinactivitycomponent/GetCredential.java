// Stand-in for the NPCI common library's PIN screen (org.npci.upi.security, not served): a plain
// screen with what is being paid (payInfo) and one field per credential asked for (tagged with its
// subtype: MPIN, NMPIN, SMS for the OTP, ATMPIN). Submit hands back, per subtype, the credential
// block the real library returns, {"type", "subType", "data": {"code", "ki", "encryptedBase64String"}},
// whose data here is Base64 of "<txnId>|<what was typed>" (the real library encrypts it with NPCI's
// key), for the payment provider to check. Back returns the error {"errorCode": "USER_ABORTED"}.
package org.npci.upi.security.pinactivitycomponent;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.InputType;
import android.util.Base64;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class GetCredential extends Activity {
    private final HashMap<String, EditText> fields = new HashMap<>();
    private JSONArray allowed;
    private ResultReceiver receiver;
    private String txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getIntent().getParcelableExtra("remoteResultReceiver");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        try {
            txnId = new JSONObject(getIntent().getStringExtra("salt")).optString("txnId");
            StringBuilder info = new StringBuilder();
            JSONArray payInfo = new JSONArray(getIntent().getStringExtra("payInfo"));
            for (int i = 0; i < payInfo.length(); i++) {
                info.append(payInfo.getJSONObject(i).getString("name")).append(": ")
                        .append(payInfo.getJSONObject(i).getString("value")).append('\n');
            }
            TextView infoView = new TextView(this);
            infoView.setText(info.toString().trim());
            layout.addView(infoView);
            allowed = new JSONObject(getIntent().getStringExtra("controls")).getJSONArray("CredAllowed");
            for (int i = 0; i < allowed.length(); i++) {
                EditText field = new EditText(this);
                field.setTag(allowed.getJSONObject(i).getString("subtype"));
                field.setHint(allowed.getJSONObject(i).getString("subtype"));
                field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                fields.put(allowed.getJSONObject(i).getString("subtype"), field);
                layout.addView(field);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Button submit = new Button(this);
        submit.setText("Submit");
        submit.setOnClickListener(v -> submit());
        layout.addView(submit);
        setContentView(layout);
    }

    /** Each field must hold dLength digits; then the blocks go back and the screen closes. */
    private void submit() {
        try {
            HashMap<String, String> credBlocks = new HashMap<>();
            for (int i = 0; i < allowed.length(); i++) {
                JSONObject cred = allowed.getJSONObject(i);
                EditText field = fields.get(cred.getString("subtype"));
                String value = field.getText().toString();
                if (!value.matches("[0-9]{" + cred.optInt("dLength", 6) + "}")) {
                    field.setError("Enter " + cred.optInt("dLength", 6) + " digits");
                    return;
                }
                JSONObject data = new JSONObject()
                        .put("code", "NPCI")
                        .put("ki", "")
                        .put("encryptedBase64String", Base64.encodeToString(
                                (txnId + "|" + value).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                credBlocks.put(cred.getString("subtype"), new JSONObject()
                        .put("type", cred.getString("type"))
                        .put("subType", cred.getString("subtype"))
                        .put("data", data).toString());
            }
            Bundle result = new Bundle();
            result.putSerializable("credBlocks", credBlocks);
            receiver.send(1, result);
            finish();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBackPressed() {
        Bundle result = new Bundle();
        result.putString("error", "{\"errorCode\":\"USER_ABORTED\",\"errorText\":\"User cancelled\"}");
        receiver.send(0, result);
        finish();
    }
}
