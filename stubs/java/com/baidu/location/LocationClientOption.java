// Stand-in for Baidu location's LocationClientOption: only the address switch matters; coordinates stay as LocationManager gives them and each start() reports once.
package com.baidu.location;

public class LocationClientOption {
    boolean isNeedAddress;

    public void setCoorType(String coorType) {}

    public void setScanSpan(int scanSpan) {}

    public void setIsNeedAddress(boolean isNeedAddress) { this.isNeedAddress = isNeedAddress; }
}
