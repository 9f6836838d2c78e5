/*
 * Single-method bridge from Java back to the game's C# code; every result travels through this one
 * call.
 */
package com.norsatia.yjzx;

/**
 * Implemented by the game's C# side and handed to MainActivity.SetProxy. Every result reaches the
 * game through Proxy: funname is the callback name, json is {"IsSuccess":..,"JsonStr":..}.
 */
public interface CSharpProxy {
    void Proxy(String funname, String json);
}
