/*
 * Plain holder of public string fields for one school record.
 */
package com.jalrevio.gx.Model;

public class School {
    public String name,email,mobile,forms;
    public String text_name;
    public String id,scode;
    public School() {
    }
}
