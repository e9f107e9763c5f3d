// Stand-in for LinkFace's IDCardRecognizer (only its Mode type is used).
package com.linkface.idcard;

public class IDCardRecognizer {
    public enum Mode { FRONT, BACK }
}
