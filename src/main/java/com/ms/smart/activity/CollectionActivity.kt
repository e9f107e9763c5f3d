/*
 * Lets the user type a payment amount on an on-screen keypad and then scan a code to collect it.
 * Each key edits one shared StringBuffer, which is copied into two text views after every change.
 * The pay button turns the buffer into payAmount, checks its range, asks for camera permission and
 * opens SweepActivity through scanLaunch. The scan result goes to the presenter together with
 * payAmount, so payAmount must be set before the scan starts. The presenter then calls
 * onPassiveScanCode, which clears everything.
 */
package com.ms.smart.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.ms.smart.R
import com.ms.smart.contract.CollectionContract
import com.ms.smart.databinding.ActivityCollectionBinding
import com.ms.smart.presenter.CollectionPresenter
import com.ms.smart.util.AmountUtils
import com.ms.smart.util.SharedPrefsUtil
import com.ms.smart.util.hasNull
import com.ms.smart.util.toast
import com.ms.smart.view.clickDelay
import com.permissionx.guolindev.PermissionX

/**
 * 功能描述：条码收款
 */
class CollectionActivity : BaseMvpActivity(), CollectionContract.View {
    /**
     * The presenter is built lazily, on its first use.
     */
    private val mPresenter: CollectionContract.Presenter by lazy { CollectionPresenter(this) }
    private lateinit var mBinding: ActivityCollectionBinding
    private val _this: CollectionActivity by lazy { this }
    /**
     * The typed amount lives here, and setText, deleteNum and reset are the only methods that
     * change it.
     */
    private val stringBuffer: StringBuffer by lazy { StringBuffer("") }
    /**
     * Set when the pay button is tapped and read later, when the scan result comes back.
     */
    private var payAmount = ""

    /**
     * 条码扫描结果监听
     */
    private val scanLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val bundle = it.data?.extras ?: return@registerForActivityResult
            // A result_type of 1 sends the trimmed scanned text, or an empty string if it is
            // absent, to the presenter; 2 shows a toast; any other value is ignored.
            when (bundle.getInt("result_type")) {
                1 -> mPresenter.passiveScanCode(payAmount, bundle.getString("result_string")?.trim() ?: "") // 成功
                2 -> Toast.makeText(this, "未识别到内容", Toast.LENGTH_SHORT).show() // 失败
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_collection)
        init()
    }

    override fun getLayout(): Int = R.layout.activity_collection

    /**
     * Returns false because onCreate sets the layout itself through DataBindingUtil.
     */
    override fun isSetContentView(): Boolean = false

    /**
     * 初始化视图
     */
    private fun init() {
        val shopName = SharedPrefsUtil.getInstance().getStringValue("sp_shop_name")
        mBinding.titleView.init(_this, if (hasNull(shopName)) "收款" else shopName)
        mBinding.input.setOnClickListener { setText(".") }
        mBinding.input0.setOnClickListener { setText("0") }
        mBinding.input1.setOnClickListener { setText("1") }
        mBinding.input2.setOnClickListener { setText("2") }
        mBinding.input3.setOnClickListener { setText("3") }
        mBinding.input4.setOnClickListener { setText("4") }
        mBinding.input5.setOnClickListener { setText("5") }
        mBinding.input6.setOnClickListener { setText("6") }
        mBinding.input7.setOnClickListener { setText("7") }
        mBinding.input8.setOnClickListener { setText("8") }
        mBinding.input9.setOnClickListener { setText("9") }
        mBinding.plDelete.setOnClickListener { deleteNum() }
        // A long press clears the whole amount; returning true consumes the event.
        mBinding.plDelete.setOnLongClickListener {
            if (!hasNull(stringBuffer.toString())) {
                reset()
            }
            return@setOnLongClickListener true
        }

        mBinding.tvPayment.clickDelay {
            if (hasNull(stringBuffer.toString())) {
                return@clickDelay
            }
            payAmount = AmountUtils.currencyDeFormat(stringBuffer.toString())
            val num = payAmount.toDoubleOrNull() ?: .0
            if (num <= 0) {
                "请输入正确的金额".toast()
                return@clickDelay
            }
            // The length check runs first, so toLong is reached only for strings of at most nine
            // characters.
            if (payAmount.length <= 9 && payAmount.toLong() <= 100000000) {
                startScan()
            } else {
                "最大限额100万元".toast()
            }

        }
        mBinding.tvAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // The pay button is enabled only when the text parses to a positive number: "0.5"
                // enables it, "0" does not.
                mBinding.tvPayment.isEnabled = s.isNotEmpty() && (s.toString().toDoubleOrNull() ?: .0) > 0
            }
        })
    }

    /**
     * 删除最后一位，末尾剩下小数点时一并删除
     */
    private fun deleteNum() {
        if (hasNull(stringBuffer.toString())) return
        stringBuffer.deleteCharAt(stringBuffer.lastIndex)
        mBinding.tvAmount.text = stringBuffer.toString()
        mBinding.tvTipsAmount.text = stringBuffer.toString()
        // Drops a dot left at the end, so "3.0" becomes "3." and then "3".
        if (stringBuffer.endsWith(".")) {
            deleteNum()
        }
    }

    /**
     * 设置数据
     */
    private fun setText(str: String) {
        // A dot cannot start the amount.
        if (str == "." && stringBuffer.toString() == "") return
        // Only one dot is allowed.
        if (stringBuffer.contains(".") && str == ".") return
        // Allows at most two decimal places: for "1.25", (4 - 1) - 1 = 2 > 1, so the key is
        // rejected, while "1.2" gives 1 and still accepts one more digit.
        if ((stringBuffer.length - 1) - stringBuffer.indexOf(".") > 1 && stringBuffer.contains(".")) return
        stringBuffer.append(str)
        mBinding.tvAmount.text = stringBuffer.toString()
        mBinding.tvTipsAmount.text = stringBuffer.toString()
    }

    /**
     * 数据重置
     */
    private fun reset() {
        stringBuffer.delete(0, stringBuffer.length)
        mBinding.tvAmount.text = ""
        mBinding.tvTipsAmount.text = ""
        payAmount = ""
    }

    /**
     * 条码扫描
     */
    private fun startScan() {
        // Permission is requested on every payment; launching through scanLaunch routes the scan
        // result back to the callback above.
        PermissionX.init(_this).permissions(
            Manifest.permission.CAMERA,
        ).request { allGranted, _, _ ->
            if (allGranted) {
                val intent = Intent(_this, SweepActivity::class.java)
                intent.putExtra("EXTRA_TYPE", 3)
                scanLaunch.launch(intent)
            } else {
                "请开启相机权限".toast()
            }
        }
    }

    /**
     * Called by the presenter after a successful collection; reset clears the buffer, both text
     * views and payAmount.
     */
    override fun onPassiveScanCode() {
        "收款成功".toast()
        reset()
    }
}
