// Stand-in for the Baidu location SDK's Address: the street part of a fix's address.
package com.baidu.location;

public class Address {
    public final String street;
    public final String streetNumber;

    Address(String street, String streetNumber) {
        this.street = street;
        this.streetNumber = streetNumber;
    }
}
