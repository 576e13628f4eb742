/*
 * Empty model class with no fields or methods.
 */
package com.evdemex.models.circulation;

public class Agents {
}
