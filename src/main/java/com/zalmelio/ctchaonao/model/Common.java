/*
 * Declares an empty public class with no fields, methods or state.
 */
package com.zalmelio.ctchaonao.model;

public class Common {
}
