/*
 * A labeled text input row. It inflates a layout with a title label and an EditText, then
 * configures them from XML attributes. The title, hint and input type are read by index from the
 * EtRegisterView styleable. An absent attribute leaves the layout's own value in place. The public
 * methods read and write the EditText's text, enabled state and cursor.
 */
package com.ms.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.smart.R;

public class EtRegisterView extends LinearLayout {

    private EditText mEt;

    public EtRegisterView(Context context) {
        // Inflates the layout through the two-argument constructor, so mEt is set.
        this(context, null);
    }

    public EtRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_editext_register, this);
        // Indexes 0, 1 and 2 depend on the order of the attributes in the EtRegisterView
        // styleable.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EtRegisterView);
        String title = array.getString(0);
        String hint = array.getString(1);
        // -1 marks a missing inputType, which keeps the layout's input type.
        int inputType = array.getInt(2, -1);
        array.recycle();
        TextView tv = (TextView) findViewById(R.id.et_view_tv);
        mEt = (EditText) findViewById(R.id.et_view_et);
        if (inputType != -1) {
            mEt.setInputType(inputType);
        }
        // A null or empty title keeps the label text from the layout.
        if (!TextUtils.isEmpty(title)) {
            tv.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            mEt.setHint(hint);
        }
    }

    public String getInputText() {
        return mEt.getText().toString();
    }

    public void setInputText(String text) {
        mEt.setText(text);
    }

    /**
     * Disabling blocks focus and typing but keeps the current text.
     */
    public void setEditable(boolean editable) {
        mEt.setEnabled(editable);
    }

    /**
     * The position must lie between 0 and the current text length, or EditText throws
     * IndexOutOfBoundsException.
     */
    public void setSelection(int length) {
        mEt.setSelection(length);
    }
}
