// Stands in for CityPicker (com.lljjcoder.citywheel): CityPickerView's settings; the stand-in has only the defaults.
package com.lljjcoder.citywheel;

public class CityConfig {
    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
