/*
 * Stand-in for the vendor CGX game-streaming library's log viewer, which is not in the tree and no
 * registry serves. ActivitySplashscreen opens it for a "logs" link with the log folder ("logPath")
 * and file name ("logName"); it shows that file's text.
 */
package logviewer;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LogViewerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        String path = getIntent().getStringExtra("logPath");
        String name = getIntent().getStringExtra("logName");
        try {
            text.setText(new String(Files.readAllBytes(new File(path, name).toPath()), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            text.setText(e.toString());
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
