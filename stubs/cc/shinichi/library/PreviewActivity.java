package cc.shinichi.library;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Stand-in for the image preview library's screen: the picture at the PATH extra, full-screen.
 */
public class PreviewActivity extends Activity {
    static final String PATH = "path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra(PATH)));
        setContentView(image);
    }
}
