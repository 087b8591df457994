/*
 * Holds fixed choice lists for personal, family, address, education, certificate and assignment
 * data as nested enums. Each constant pairs its identifier with a display label, stored once in a
 * public final description field.
 */
package com.pridelia.talents.utils;

/**
 * Declares no constants of its own, so it cannot be instantiated and only groups the nested enums.
 */
public enum PersonalEnum {
    ;

    public enum Gender {
        MALE("Male"),
        FEMALE("Female"),
        ;
        /**
         * name() gives the stored identifier, while description gives the text meant for display.
         */
        public final String description;
        Gender(String descr) {
            this.description = descr;
        }
    }

    public enum Relationship {
        CHILD("Child"),
        PARENG("Parent"),
        SIBLING("Sibling"),
        SPOUSE("Spouse"),
        OTHER("Other"),
        ;
        public final String description;
        Relationship(String descr) {
            this.description = descr;
        }
    }

    public enum BloodType {
        /**
         * Suffix 1 carries the "+" label and suffix 2 the "-" label, so O1 shows "O+" and O2 shows
         * "O-".
         */
        A1("A+"),
        A2("A-"),
        B1("B+"),
        B2("B-"),
        AB1("AB+"),
        AB2("AB-"),
        O1("O+"),
        O2("O-"),
        ;
        public final String description;
        BloodType(String descr) {
            this.description = descr;
        }
    }

    public enum AliveStatus {
        ALIVE("Alive"),
        PASSED_AWAY("Passed Away"),
        ;
        public final String description;
        AliveStatus(String descr) {
            this.description = descr;
        }
    }

    /**
     * The label repeats the identifier exactly, so description and name() give the same text here.
     */
    public enum Nationality {
        WNI("WNI"),
        WNA("WNA"),
        ;
        public final String description;
        Nationality(String descr) {
            this.description = descr;
        }
    }

    public enum AddressType {
        /**
         * The OTHER label here is the same as in Relationship, but the two constants belong to
         * different enum types.
         */
        KTP("KTP Address"),
        STAY("Stay Address"),
        OTHER("Other"),
        ;
        public final String description;
        AddressType(String descr) {
            this.description = descr;
        }
    }

    public enum StayStatus {
        OWNED("Owned"),
        /**
         * Unlike the other constants, this one's identifier is mixed case, so code that matches by
         * name must use "Contract" exactly.
         */
        Contract("Contract / Kost"),
        PARENT("Live with Parent"),
        ;
        public final String description;
        StayStatus(String descr) {
            this.description = descr;
        }
    }

    public enum PrimaryFlag {
        YES("Yes"),
        NO("No"),
        ;
        public final String description;
        PrimaryFlag(String descr) {
            this.description = descr;
        }
    }

    public enum MaritalStatus {
        MARRIED("Married"),
        UNMARRIED("Unmarried"),
        /**
         * WIDOW and WIDOWER differ only by gender, which their labels show in brackets.
         */
        WIDOW("Widow (Female)"),
        WIDOWER("Widower (Male)"),
        ;
        public final String description;
        MaritalStatus(String descr) {
            this.description = descr;
        }
    }

    public enum Education {
        /**
         * The constants are declared from SD up to S3, so ordinal() runs from 0 for SD to 8 for
         * S3.
         */
        SD("SD"),
        SMP("SMP"),
        SMA("SMA"),
        D1("D1"),
        D2("D2"),
        D3("D3"),
        S1("S1"),
        S2("S2"),
        S3("S3"),
        ;
        public final String description;
        Education(String descr) {
            this.description = descr;
        }
    }

    public enum CertificateType {
        LIFETIME("Lifetime"),
        PERIOD("Period"),
        ;
        public final String description;
        CertificateType(String descr) {
            this.description = descr;
        }
    }



    /**
     * Labels such as "Extend Contract" spell out identifiers that are shortened, for example
     * CHG_DIRECT_SPV.
     */
    public enum ActionAssignment {

        PROMOTION("Promotion"),
        DEMOTION("Demotion"),
        MUTATION("Mutation"),
        ADDITIONAL("Additional Position"),
        RELEASE("Release Position"),
        PERMANENT("Permanent"),
        EXTEND("Extend Contract"),
        TERMINATE("Terminate"),
        CHG_DIRECT_SPV("Change Direct Supervisor"),
        ;
        public final String description;
        ActionAssignment(String descr) {
            this.description = descr;
        }
    }

    public enum MPPType {
        /**
         * This ADDITIONAL is a separate constant from ActionAssignment.ADDITIONAL and compares
         * unequal to it.
         */
        ADDITIONAL("Additional MPP"),
        SWITCHING("Switching MPP"),
        ;
        public final String description;
        MPPType(String descr) {
            this.description = descr;
        }
    }

}
