/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.taldevan.joybuy.utii.glide;

public class SSLSocketFactory
{
}
