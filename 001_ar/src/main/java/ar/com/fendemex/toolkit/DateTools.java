package ar.com.fendemex.toolkit;

import java.util.Calendar;
import java.util.Date;

public class DateTools {
    
    
    /* Devuelve el valor de un número en 2 dígitos */
    private static String twoDigits(int v) {
        return (v < 10) ? "0" + v : v + "";
    }
    
    /**
     * Retorna la fecha de las 00:00:00 del día
     * @param date
     * @return <code>String</code> con el timestamp de la fecha
     */
    public static String InicioDia(Date date) {
        return "000000" + FormatDateTime(date, false);
    }
    
    /**
     * Retorna la fecha de las 23:59:59 del día
     * @param date
     * @return <code>String</code> con el timestamp de la fecha
     */
    public static String FinDia(Date date) {
        return "235959" + FormatDateTime(date, false);
    }
    
    /**
     * Retorno los datos de una fecha formateada
     * @param date
     * @param humano
     * @return <code>String</code>
     */
    public static String FormatDateTime(Date date, boolean humano) {
        Calendar calendar = Calendar.getInstance();
        String sep = "";
        
        if (humano)
            sep = "-";
        
        calendar.setTime(date);
        
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        
        return twoDigits(day) + sep + twoDigits(month) + sep + Integer.toString(year);
    }
    
    /**
     * Compara dos fechas
     * @param src
     * @param dst
     * @return -1, 0 o 1 según src sea anterior, igual o posterior a dst
     */
    public static int DateCmp(Date src, Date dst) {
        long _src = src.getTime();
        long _dst = dst.getTime();
        int ret = 0;
        
        if (_src < _dst) {
            ret = -1;
        } else if (_src > _dst) {
            ret = +1;
        }
        
        return ret;
    }
    
    private DateTools() {
    }
}
