/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.taldevan.joybuy.modules.main.models;

public class TestModel {
}
