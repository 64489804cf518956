// Stand-in for the Baidu location SDK (a device, not rebuilt): the address of a BDLocation.
package com.baidu.location;

public class Address {
    /** The district (区/县), or null when unknown. */
    public final String district;

    Address(String district) { this.district = district; }
}
