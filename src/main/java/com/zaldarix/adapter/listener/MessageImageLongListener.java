/*
 * On long press, asks whether to save a message's image and, on confirmation, writes it into
 * FilePath.IMAGES_PATH. If the upload's local file already sits in that directory, or a copy under
 * the derived name exists, it only reports the location. Otherwise it decodes the local file as a
 * bitmap and writes it under a name from the MD5 of the URL, or of the file's hash code when there
 * is no URL. When the local file is missing it only reports a copy found by URL or says the file
 * was deleted.
 */
package com.zaldarix.adapter.listener;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.zaldarix.model.FilePath;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.Upload;
import com.cyvelix.base.BaseLongClickListener;
import com.cyvelix.utils.ByteArrayUtil;
import com.cyvelix.utils.MD5Utils;
import com.cyvelix.utils.Utils;
import com.cyvelix.view.ChatDialog;

import java.io.File;

public class MessageImageLongListener extends BaseLongClickListener{

    private int position;
    private IMMessage message;

    public MessageImageLongListener(Context context, IMMessage message, int position) {
        super(context);
        this.position = position;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            // A new dialog is built on every long press.
            new ChatDialog(context).setMessage("是否保存文件?").setLeftButton("取消",null).setRightButton("保存", new ChatDialog.onClickListener() {
                @Override
                public void onClick(ChatDialog dialog) {
                    dialog.dismiss();
                    // Errors while saving land in this catch and show a save-failed toast.
                    try{
                        Upload upload = message.getUpload();
                        if(upload == null){
                            return;
                        }
                        String originPath = upload.getLocalPath();
                        String url = upload.getUrl();
                        // A null local path makes File throw, and the outer catch reports it.
                        File originFile = new File(originPath);
                        if(originFile.exists()){
                            String originDir = new File(FilePath.IMAGES_PATH).getAbsolutePath();
                            String ParentPath = originFile.getParentFile().getAbsolutePath();
                            // Absolute paths match, so the image already lives in the save
                            // directory and nothing is written.
                            if(TextUtils.equals(originDir,ParentPath)){
                                showToast("文件已保存在:\n"+ FilePath.IMAGES_PATH);
                            }else{
                                if(!TextUtils.isEmpty(url)){
                                    // The name is the URL's MD5 plus the type Utils.getFileType
                                    // gives for the original name, so saving the same URL twice
                                    // finds the existing file and writes nothing.
                                    File file = new File(FilePath.IMAGES_PATH,MD5Utils.GetMD5Code(url)+"."+Utils.getFileType(originFile.getName()));
                                    if(!file.exists()){
                                        //生成一个新的文件
                                        ByteArrayUtil.cacheBitmapToSDCard(BitmapFactory.decodeFile(originFile.getAbsolutePath()),Utils.getFileType(originFile.getName()),file);
                                        showToast("保存成功:\n"+ FilePath.IMAGES_PATH);
                                    }else{
                                        showToast("文件已保存在:\n"+ FilePath.IMAGES_PATH);
                                    }
                                }else{
                                    // With no URL the name hashes File.hashCode, which follows the
                                    // file's path, so the same local file maps to the same saved
                                    // name.
                                    File file = new File(FilePath.IMAGES_PATH, MD5Utils.GetMD5Code(String.valueOf(originFile.hashCode()))+"."+Utils.getFileType(originFile.getName()));
                                    if(file.exists()){
                                        showToast("文件已保存在:\n"+ FilePath.IMAGES_PATH);
                                    }else{
                                        //生成一个新的文件
                                        ByteArrayUtil.cacheBitmapToSDCard(BitmapFactory.decodeFile(originFile.getAbsolutePath()),Utils.getFileType(originFile.getName()),file);
                                        showToast("保存成功:\n"+ FilePath.IMAGES_PATH);
                                    }
                                }
                            }
                        }else{
                            if(!TextUtils.isEmpty(url)){
                                // Unlike the branch above, this name uses upload.getType() and
                                // plain concatenation, so it matches only when IMAGES_PATH ends
                                // with a separator; if the copy is absent nothing is shown.
                                File cacheFile = new File(FilePath.IMAGES_PATH + MD5Utils.GetMD5Code(url) + "." + upload.getType());
                                if (cacheFile.exists()) {
                                    showToast("文件已保存在:\n" + FilePath.IMAGES_PATH);
                                }
                            }else{
                                // No local file and no URL, so nothing can be saved or found.
                                showToast("文件已被删除");
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        showToast("保存失败");
                    }
                }
            }).show();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns true so the long press is consumed even if building the dialog failed.
        return true;
    }

}
