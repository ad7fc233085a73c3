/*
 * Decodes a payment QR string once, at construction, into a map of field names to values, which
 * callers then read through getParam. The trimmed input is sent to one of two parsers by its
 * prefix. A upi URI has its query parameters copied directly. A tag-length-value stream is read as
 * a two-character tag, two length digits and that many value characters, repeated. TagMap turns
 * each top-level tag into a field name, or into a sub-tag map that parseSubTags decodes with the
 * same layout. Input matching neither prefix leaves the map empty.
 */
package com.galmerel.app.Helpers.payment;

import android.net.Uri;

import com.galmerel.app.utils.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

public class QrParser {
    /**
     * Characters to strip per field in getParam: tn and pn keep letters, digits, whitespace and
     * plus, while tr keeps only letters and digits. Fields without an entry are returned unchanged
     * even when sanitizing is requested.
     */
    HashMap<String, String> sanitizePatterns = new HashMap<String,String>(){{
        put("tn","[^a-zA-Z0-9\\s+]");
        put("tr","[^a-zA-Z0-9]");
        put("pn","[^a-zA-Z0-9\\s+]");
    }};
    String rawData;

    /**
     * Shared by both parsers and read by getParam; a later record mapping to the same field name
     * overwrites an earlier one.
     */
    HashMap<String, String> values =  new HashMap<>();
    HashMap<String, TlvEntry> tagDefinitions = new TagMap();


    public QrParser(String rawData) {
        QrType type;
        this.rawData = rawData.trim();
        // Both the forward-slash and backslash forms of the scheme are accepted.
        if(this.rawData.startsWith("upi://") || this.rawData.startsWith("upi:\\")){
            type = QrType.UPI_QR;
            parseUpiUri();
        }else if(this.rawData.startsWith("000201")){
            type = QrType.BHARAT_QR;
            parseBharatQr();
        }else {
            type = QrType.INVALID;
        }
    }

    /**
     * Input longer than 37 characters is also skipped, so the account holds at most 26 characters;
     * with 15 characters, ifsc gets the first 11 and account the last 4.
     */
    private void parseBankAccount(String substr){
        // The first 11 characters become ifsc and the rest the account; input under 11 characters
        // is skipped.
        if (StringUtils.isNotBlank(substr) && substr.length() >= 11 && substr.length() <= 37) {
            values.put("ifsc", substr.substring(0,11));
            values.put("account", substr.substring(11));
        }
    }

    private void parseBharatQr() {
        StringReader sz = new StringReader(rawData);
        char tag[] = new char[2];
        char slenc[] = new char[2];
        char vlen[];
        int vlend;
        try {
            // Each pass consumes four header characters plus the value, and the loop ends once no
            // tag characters remain.
            while (sz.read(tag) != -1) {
                if( sz.read(slenc) != -1) {
                    // A non-numeric length throws NumberFormatException, which stops parsing.
                    // For example, "5303356" gives tag 53, length 03, value 356.
                    vlend = Integer.parseInt(new String(slenc));
                    // The length is two decimal digits, so a value holds at most 99 characters.
                    vlen = new char[vlend];
                    if(sz.read(vlen) != -1){
                        TlvEntry def = tagDefinitions.get(new String(tag));
                        // Tags missing from tagDefinitions are read past and discarded, which
                        // keeps the stream aligned on the next record.
                        if (def!=null) {
                            if (def.isNested())
                                parseSubTags(new String(vlen),def.getSubTags());
                            else {
                                // Tag 08 is split into ifsc and account instead of being stored
                                // under its mapped name.
                                if (new String(tag).equals("08")) {
                                    parseBankAccount(new String(vlen));
                                } else {
                                    values.put(def.getValue(), new String(vlen));
                                }
                            }
                        }
                        System.out.println("tag:"+new String(tag)+"|"+new String(slenc)+"|"+"value"+new String(vlen));
                    }else { break; }
                }else { break; }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sub-tags whose code is not in tagMap are skipped. Only IOException is caught here, so a
     * non-numeric sub-length propagates to parseBharatQr's catch and ends the whole parse.
     */
    private void parseSubTags(String subtags, HashMap<String,String> tagMap){
        // Only the text after the first occurrence of this marker is parsed as sub-tags; if the
        // marker ends the string, nothing is left to parse.
        if(subtags.contains("A000000524")){
            // The -1 limit keeps trailing empty strings, so index 1 always exists; for "XY" +
            // marker + "0103abc", parsing continues on "0103abc".
            subtags = subtags.split("A000000524", -1)[1];
        }
        StringReader sz = new StringReader(subtags);
        char tag[] = new char[2];
        char slenc[] = new char[2];int vlend;
        char vlen[];
        System.out.println("################"+subtags);
        try {
            while (sz.read(tag) != -1) {
                if( sz.read(slenc) != -1) {
                    vlend = Integer.parseInt(new String(slenc));
                    vlen = new char[vlend];
                    if(sz.read(vlen) != -1){
                        if(StringUtils.isNotBlank(tagMap.get(new String(tag))))
                            values.put(tagMap.get(new String(tag)),new String(vlen));
                        System.out.println("subtag:"+new String(tag)+"|"+"value"+new String(vlen));
                    }else { break; }
                }else { break; }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, "tn=50%off" becomes "tn=50%20off", which decodes to "50 off".
     */
    private void parseUpiUri(){
        // percent signs not followed by two hex digits are replaced so the URI parses
        Uri data = Uri.parse(rawData.replaceAll("[%](?![0-9a-fA-F]{2})","%20"));//data is upi raw uri string
        // Missing parameters are stored as null, so getParam can return null for them.
        values.put("pa",data.getQueryParameter("pa"));
        values.put("pn",data.getQueryParameter("pn"));
        values.put("tn",data.getQueryParameter("tn"));
        values.put("am",data.getQueryParameter("am"));
        values.put("cu",data.getQueryParameter("cu"));
        values.put("mc",data.getQueryParameter("mc"));
        values.put("url",data.getQueryParameter("url"));
        values.put("account",data.getQueryParameter("account"));
        values.put("aadhaar",data.getQueryParameter("aadhaar"));
        values.put("mam",data.getQueryParameter("mam"));
        values.put("tid",data.getQueryParameter("tid"));
        values.put("tr",data.getQueryParameter("tr"));
    }

    /**
     * Sanitized tn and tr that are missing return "", and a tn of "***" also returns "". Otherwise
     * matching characters are removed, so a pn of "A&B Co." gives "AB Co". Unsanitized reads
     * return the stored value, which may be null.
     */
    public String getParam(String field, boolean sanitized){
        if (sanitized) {
            if(StringUtils.isNotBlank(sanitizePatterns.get(field))){
                if(field.equals("tn") && values.get(field)==null)
                    return "";
                else if(field.equals("tr") && values.get(field)==null){
                    return "";
                }else if(field.equals("tn") && values.get(field).equals("***")){
                    return "";
                }
                // A null pn comes back empty.
                return values.get(field) == null ? "" : values.get(field).replaceAll(sanitizePatterns.get(field),"");
            }
            else return values.get(field);
        }else{
            return values.get(field);
        }
    }

    public enum QrType{
        BHARAT_QR,
        UPI_QR,
        INVALID
    }

    /**
     * Maps each top-level tag either to a field name or to a nested sub-tag map. The same sub-tag
     * code, such as 01, means pa, tr or aadhaar depending on its parent tag.
     */
    class TagMap extends HashMap<String, TlvEntry> {
        TagMap(){
            put("26",new TlvEntry(new PayeeSubTags()));
            put("27",new TlvEntry(new MerchantSubTags()));
            put("52",new TlvEntry("mc"));
            put("53",new TlvEntry("cu"));
            put("54",new TlvEntry("am"));
            put("59",new TlvEntry("pn"));
            put("62",new TlvEntry(new NameSubTags()));
            put("08", new TlvEntry("ifscaccount"));
            put("28", new TlvEntry(new AadhaarSubTags()));
        }

        class PayeeSubTags extends HashMap<String,String>{
            PayeeSubTags(){
                put("01","pa");
                put("02","mam");
            }
        }
        class MerchantSubTags extends HashMap<String,String>{
            MerchantSubTags(){
                put("01","tr");
                put("02","url");
            }
        }
        class NameSubTags extends HashMap<String,String>{
            NameSubTags(){
                put("08","tn");
            }
        }
        class AadhaarSubTags extends HashMap<String,String>{
            AadhaarSubTags(){
                put("01","aadhaar");
            }
        }
    }

}
