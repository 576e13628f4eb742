/*
 * Declares an empty public class with no members.
 */
package com.evdemex.adapter;

public class test {
}
