// Stand-in for the crash-report kit: nothing is reported; it is only started.
package com.b;

public class a_2 extends a.a.a.a.Kit {
}
