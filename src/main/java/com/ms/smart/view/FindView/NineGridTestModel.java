package com.ms.smart.view.FindView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of one list row and whether all of them are shown.
 */
public class NineGridTestModel implements Serializable {
    public List<String> urlList = new ArrayList<>();
    public boolean isShowAll = false;
}
