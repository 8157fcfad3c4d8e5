package com.dormemex.haircolorchanger;

// Empty class that triggers data binding class generation.
@SuppressWarnings({"ALL", "unused"})
public class DataBindingTriggerClass {
}
