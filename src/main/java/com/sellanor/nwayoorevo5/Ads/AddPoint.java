/*
 * Declares an empty public class with no fields or methods.
 */
package com.sellanor.nwayoorevo5.Ads;

public class AddPoint {
}
