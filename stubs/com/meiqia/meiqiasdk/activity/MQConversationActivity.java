// Stand-in for the Meiqia SDK's chat screen (com.meiqia:meiqiasdk, not served): shows the client info it was given.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.meiqia.core.MQManager;

import java.util.Map;

public class MQConversationActivity extends Activity {
    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> info = MQManager.getInstance(this).getClientInfo();
        Map<String, String> given = (Map<String, String>) getIntent().getSerializableExtra(CLIENT_INFO);
        if (given != null) info.putAll(given);
        // This only lists the merged client info as text; the Meiqia screen holds a live chat with
        // an agent.
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : info.entrySet()) {
            text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
