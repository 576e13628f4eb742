/*
 * Declares an empty public class test with no fields or methods, so it holds no state and does
 * nothing.
 */
package com.evdemex.models;

public class test {
}
