package com.pdfjet;

public class Operand {

    /**
     * Static and not final, so reassigning changes it for every later user.
     */
    public static char strokeOperator = 'S';
    public static char fillOperator = 'f';

}  // End of Operand.java
