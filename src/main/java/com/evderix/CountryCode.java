/*
 * A plain holder for one country's dialing code and name, filled by ReadJsonFromAssect from parsed
 * JSON.
 */
package com.evderix;

public class CountryCode {

    public String Code = "+91";
    public String Name = "India";

    public String getCode() {
        return Code;
    }

    public String getName() {
        return Name;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setName(String name) {
        Name = name;
    }
}
