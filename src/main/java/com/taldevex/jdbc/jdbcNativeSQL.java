package com.taldevex.jdbc;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns JDBC escape syntax ({d ..}, {t ..}, {ts ..}, {fn ..}, {call ..},
 * {?= call ..}, {oj ..}, {escape ..}) into plain SQL. Text inside quotes is left
 * alone; nested escapes are converted from the inside out.
 */
public class jdbcNativeSQL {
    private static final Pattern ESCAPE = Pattern.compile(
        "\\s*(\\?\\s*=\\s*call|call|ts|t|d|fn|oj|escape)\\b\\s*(.*)",
        Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public static String substituteBlock(String sql) {
        StringBuffer out = new StringBuffer(sql.length());
        int i = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"') {
                int end = skipQuoted(sql, i);
                out.append(sql, i, end);
                i = end;
            } else if (c == '{') {
                int end = closingBrace(sql, i);
                if (end < 0) {
                    out.append(sql.substring(i));
                    break;
                }
                out.append(convert(substituteBlock(sql.substring(i + 1, end))));
                i = end + 1;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    // Index just past the quoted text that starts at i.
    private static int skipQuoted(String sql, int i) {
        int end = sql.indexOf(sql.charAt(i), i + 1);
        return end < 0 ? sql.length() : end + 1;
    }

    // Index of the brace that closes the one at i, or -1.
    private static int closingBrace(String sql, int i) {
        int depth = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"') {
                i = skipQuoted(sql, i);
                continue;
            }
            if (c == '{')
                depth++;
            else if (c == '}' && --depth == 0)
                return i;
            i++;
        }
        return -1;
    }

    private static String convert(String body) {
        Matcher m = ESCAPE.matcher(body);
        if (!m.matches())
            return "{" + body + "}";
        String keyword = m.group(1).toLowerCase();
        String rest = m.group(2);
        if (keyword.equals("d"))
            return "DATE " + rest;
        if (keyword.equals("t"))
            return "TIME " + rest;
        if (keyword.equals("ts"))
            return "TIMESTAMP " + rest;
        if (keyword.equals("escape"))
            return "ESCAPE " + rest;
        if (keyword.endsWith("call"))
            return "CALL " + rest;
        return rest;
    }
}
