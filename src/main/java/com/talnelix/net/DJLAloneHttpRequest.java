/*
 * Declares an empty generic class with type parameter T and no members.
 */
package com.talnelix.net;

public class DJLAloneHttpRequest<T>{
}
