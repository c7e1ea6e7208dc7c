/*
 * Offers two actions for a file: opening a local guide page in WebViewActivity, or sending the
 * file through the system share chooser. The share path turns the file into a Uri and creates a
 * 16-character random string. It stores that string with SecretKeySettings and also puts it into
 * the intent under "secret". Views and listeners are set up in onCreate, not in the constructor.
 */
package dym.unique.mindmap.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;

import dym.unique.mindmap.R;
import dym.unique.mindmap.prefs.SecretKeySettings;
import dym.unique.mindmap.mvp.view.activity.WebViewActivity;
import dym.unique.mindmap.util.RandomStrings;
import dym.unique.mindmap.util.ResourceUtils;

import java.io.File;

/**
 * 分享文件的对话框
 */
public final class FileShareDialog extends SafeDialog implements View.OnClickListener {

    private final File file;

    public FileShareDialog(Context context, File file) {
        super(context);
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_guide) {
            // Both branches dismiss the dialog before starting another screen.
            dismiss();
            WebViewActivity.start(getContext(), "file:///android_asset/localhtml/share_guide.html");
        } else if (id == R.id.tv_title) {
            dismiss();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // 获取File对应的Uri
            Uri uriForFile;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uriForFile = FileProvider.getUriForFile(getContext(), getContext().getApplicationContext().getPackageName() + ".provider", file);
            } else {
                uriForFile = Uri.fromFile(file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            // 生成随机密钥并保存，随分享一并传递
            String randomString = RandomStrings.randomString(16);
            // The key is stored before the chooser opens, so it is already saved when the share is
            // sent.
            SecretKeySettings.setSecretKey(randomString);
            intent.putExtra("secret", randomString);
            getContext().startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.share)));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_file_share);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.tv_guide).setOnClickListener(this);
    }
}
