/*
 * Stand-in for the terminal's native printer calls of com.dordaro.printer.Printer (a device;
 * plain stand-in): the printer opens, reports itself ready and closes. Loaded by the stand-in
 * com.sun.midp.midlet.Scheduler before the first native call.
 */
#include <jni.h>

/* Printer.nopen: 0 is OK. */
JNIEXPORT jint JNICALL Java_com_dordaro_printer_Printer_nopen(JNIEnv *env, jobject printer)
{
    return 0;
}

/* Printer.ngetStatus: 1 is ready to print. */
JNIEXPORT jint JNICALL Java_com_dordaro_printer_Printer_ngetStatus(JNIEnv *env, jobject printer)
{
    return 1;
}

JNIEXPORT void JNICALL Java_com_dordaro_printer_Printer_nclose(JNIEnv *env, jobject printer)
{
}
