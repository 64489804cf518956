// Stand-in for the Baidu location SDK (a device, not rebuilt): one location fix.
package com.baidu.location;

public class BDLocation {
    private final Address address;

    BDLocation(Address address) { this.address = address; }

    public Address getAddress() { return address; }
}
