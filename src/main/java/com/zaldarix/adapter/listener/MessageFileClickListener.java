/*
 * Asks the user whether to open a message's attached file and, on confirmation, opens its cached
 * copy in another app. The copy is found by MD5 of the upload URL plus the upload type under
 * FilePath.FILE. If it exists it is shared through a FileProvider URI with read permission;
 * otherwise the user is told to download it first. The dialog is built on the first click and
 * reused afterwards.
 */
package com.zaldarix.adapter.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zaldarix.model.FilePath;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.Upload;
import com.cyvelix.base.BaseClickListener;
import com.cyvelix.utils.MD5Utils;
import com.cyvelix.utils.Utils;
import com.cyvelix.view.ChatDialog;

import java.io.File;

public class MessageFileClickListener extends BaseClickListener{

    private IMMessage message;
    /**
     * Built lazily on first click and kept, so the confirm callback reads message each time it
     * runs.
     */
    private ChatDialog chatDialog;

    public MessageFileClickListener(Context context, IMMessage message){
        super(context);
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        try {
            if(chatDialog == null){
                chatDialog = new ChatDialog(context);
                chatDialog.setTitle("温馨提示").setMessage("是否打开文件?").setLeftButton("取消",null).setRightButton("打开", new ChatDialog.onClickListener() {
                    @Override
                    public void onClick(ChatDialog dialog) {
                        // Dismissed before any checks, so a missing upload or empty URL just
                        // closes the dialog with no message.
                        dialog.dismiss();
                        Upload upload = message.getUpload();
                        if (upload == null) {
                            return;
                        }
                        String url = upload.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            // Name example: a URL with MD5 h and type pdf gives FilePath.FILE +
                            // "h.pdf"; no separator is added, so the path relies on FilePath.FILE
                            // ending in one.
                            File cacheFile = new File(FilePath.FILE + MD5Utils.GetMD5Code(url) + "." + upload.getType());
                            if (cacheFile.exists()) {
                                // The file is shared through the app's FileProvider, typed by the upload's extension.
                                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cacheFile);
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // MimeTypeMap returns null for an extension it does not know.
                                intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(upload.getType()));
                                // Without this flag the receiving app could not read the content
                                // URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra("com.android.browser.application_id", context.getPackageName());
                                // Checked first so startActivity is called only when some app can
                                // handle the intent; otherwise a toast reports no matching
                                // program.
                                if (Utils.isIntentAvailable(context, intent)) {
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "未找到匹配程序", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(context, "请下载该文件...", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
            // Shown on every click, whether just built or reused.
            chatDialog.show();
        }catch (Exception e){
            // Failures are only printed; the user sees nothing.
            e.printStackTrace();
        }
    }
}
