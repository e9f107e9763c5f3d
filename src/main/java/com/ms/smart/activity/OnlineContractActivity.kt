/*
 * Shows a remote QR code and lets the user save it to the device gallery after storage permissions
 * are granted. Tapping ivKeep requests both storage permissions. Only when every permission is
 * granted does it run a flow that takes the bitmap from ivCode and passes it to saveImageToGallery
 * on the IO dispatcher. A loading indicator wraps that work, and the resulting message is shown in
 * a dialog. Any error is shown as a toast.
 */
package com.ms.smart.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ms.smart.R
import com.ms.smart.base.BaseDataBingDingActivity
import com.ms.smart.databinding.ActivityOnlineContractBinding
import com.ms.smart.util.SharedPrefsUtil
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class OnlineContractActivity : BaseDataBingDingActivity<ActivityOnlineContractBinding>() {

    override fun getLayout(): Int = R.layout.activity_online_contract

    override fun initView() {
        Glide.with(this).load("https://cdn.example/share/service_qr.png").into(mBinding.ivCode)
        mBinding.ivKeep.setOnClickListener {

            PermissionX.init(this).permissions(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ).request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // lifecycleScope cancels this save if the activity is destroyed while it runs.
                    lifecycleScope.launch {
                        flow<String> {
                            // The drawable is only a BitmapDrawable once Glide has finished
                            // loading. If the cast fails, the exception goes to the catch operator
                            // below instead of crashing.
                            val bitmap = (mBinding.ivCode.drawable as BitmapDrawable).bitmap
                            emit(saveImageToGallery(this@OnlineContractActivity, bitmap))
                        }.flowOn(Dispatchers.IO)
                            .onStart {
                                showLoading(false)
                            }.onCompletion {
                                // onCompletion sits upstream of catch, so it also runs when the
                                // flow fails, before the toast is shown.
                                hideLoading(false)
                            }.catch {
                                Toast.makeText(this@OnlineContractActivity, it.message, Toast.LENGTH_SHORT).show()
                                hideLoading(false)
                            }.collect {
                                // Receives the single message string that saveImageToGallery
                                // returns for both success and failure.
                                showDialog(it)
                            }

                    }
                }
            }

        }
    }

    override fun initData() {

    }

    /**
     * Writes the bitmap as a JPEG into an app-specific folder, then registers it with MediaStore
     * and asks the media scanner to index it. FileNotFoundException and IOException are returned
     * as their text rather than thrown.
     */
    fun saveImageToGallery(context: Context, bmp: Bitmap): String {
        // 首先保存图片
        val appDir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.path, "HftApp")
        // mkdir creates only the last folder, so the parent from getExternalFilesDir must already
        // exist.
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        // The name depends only on the stored phone, so saving again for the same phone overwrites
        // the earlier file.
        val fileName = "IMG_HFT" + SharedPrefsUtil.getInstance().phone + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)


            val bitmap = bmp
            // The file is still inserted into the gallery when isSuccess is false. Only the
            // returned message changes.
            val isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
            // 其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.absolutePath, fileName, null)
            // 最后通知图库更新
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)
                )
            )
            return if (isSuccess) "图片保存成功，请前往相册或者图库中查看" else "二维码保存失败"
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return e.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            return e.toString()
        }
    }

    /**
     * Text shown in the title bar.
     */
    override fun titleBarStr(): String = "在线客服"
}
