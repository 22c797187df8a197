/*
 * Plain holder of public string fields describing one question record.
 */
package com.jalrevio.gx.Model;

public class Question {
    public String id,text_name,question,answer,form_names,rating,review,new_question;

    public Question() {
    }
}
