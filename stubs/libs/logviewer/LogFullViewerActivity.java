/*
 * Stand-in for the vendor CGX game-streaming library's full log viewer and uploader, which is not in
 * the tree and no registry serves. ActivitySplashscreen opens it for a "logsfull" link with "email",
 * "uploadURL" and "display" extras; it is a plain screen that closes on back.
 */
package logviewer;

import androidx.appcompat.app.AppCompatActivity;

public class LogFullViewerActivity extends AppCompatActivity {
}
