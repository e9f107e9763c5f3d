package com.cyvelix.config.api;

import android.view.View;
import android.widget.EditText;

public interface AddSearchViewCallBack {
    void onAddView(View searchViewLayout, EditText searchContentEditText);

    void onSearchDocument(String currentContent);
}
