/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.evdemex.models.circulation;

public class test {}
