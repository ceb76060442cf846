package com.cyvatro.ydg.base;

/**
 * Base of the models: the classes that make a screen's server calls for its view model.
 */
public class BaseModel {
}
