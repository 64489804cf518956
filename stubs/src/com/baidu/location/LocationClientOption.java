// Stand-in for the Baidu location SDK (a device, not rebuilt): the request options. Only whether an address
// is wanted changes what this device answers.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }

    public void setLocationMode(LocationMode mode) { }

    public void setCoorType(String coorType) { }

    public void setScanSpan(int millis) { }

    public void setOpenGps(boolean openGps) { }

    public void setLocationNotify(boolean notify) { }

    public void setIsNeedLocationDescribe(boolean need) { }

    public void setIsNeedLocationPoiList(boolean need) { }

    public void setIgnoreKillProcess(boolean ignore) { }

    public void SetIgnoreCacheException(boolean ignore) { }

    public void setEnableSimulateGps(boolean enable) { }
}
