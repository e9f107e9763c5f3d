// Part of the Baidu OCR stand-in: reads card and licence fields out of tesseract's text.
package com.baidu.ocr.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CardText {
    static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    static final Pattern ID_VALIDITY = Pattern.compile(
            "(\\d{4})[.\\-/年]?(\\d{2})[.\\-/月]?(\\d{2})日?[-—–~至]+(?:(\\d{4})[.\\-/年]?(\\d{2})[.\\-/月]?(\\d{2})日?|(长期))");
    static final Pattern CN_DATE = Pattern.compile("(\\d{4})年(\\d{1,2})月(\\d{1,2})日");
    static final Pattern CARD_NUMBER = Pattern.compile("(?<!\\d)\\d(?: ?\\d){15,18}(?!\\d)");
    static final Pattern VALID_THRU = Pattern.compile("(?<!\\d)(\\d{2})/(\\d{2})(?!\\d)");
    static final Pattern CREDIT_CODE = Pattern.compile("[0-9A-Z]{18}");

    final String raw;
    /** Non-blank lines with all white space taken out (tesseract spaces out Chinese text). */
    final List<String> lines = new ArrayList<>();
    final String flat;

    CardText(String text) {
        raw = text == null ? "" : text;
        for (String line : raw.split("\\R")) {
            String compact = line.replaceAll("\\s+", "");
            if (!compact.isEmpty()) lines.add(compact);
        }
        flat = String.join("", lines);
    }

    boolean isEmpty() {
        return lines.isEmpty();
    }

    /** The rest of the first line holding label, cut at the first stop label; null without the label. */
    String after(String label, String... stops) {
        for (String line : lines) {
            int at = line.indexOf(label);
            if (at < 0) continue;
            String value = line.substring(at + label.length());
            for (String stop : stops) {
                int end = value.indexOf(stop);
                if (end >= 0) value = value.substring(0, end);
            }
            return value;
        }
        return null;
    }

    /** Like after(), going on over the next lines until one holds stop. */
    String afterLines(String label, String stop) {
        StringBuilder value = null;
        for (String line : lines) {
            if (value == null) {
                int at = line.indexOf(label);
                if (at >= 0) value = new StringBuilder(line.substring(at + label.length()));
            } else if (line.contains(stop) || ID_NUMBER.matcher(line).find()) {
                break;
            } else {
                value.append(line);
            }
        }
        return value == null ? null : value.toString();
    }

    Matcher find(Pattern pattern, String in) {
        Matcher m = pattern.matcher(in);
        return m.find() ? m : null;
    }

    static String firstOf(String... values) {
        for (String value : values) if (value != null && !value.isEmpty()) return value;
        return null;
    }

    static String ymd(String y, String m, String d) {
        return y + (m.length() < 2 ? "0" + m : m) + (d.length() < 2 ? "0" + d : d);
    }
}
