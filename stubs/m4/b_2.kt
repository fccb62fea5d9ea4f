// Stand-in for the Facebook SDK's internal error-report ordering: newest report first.
package m4

class b_2 : Comparator<a_2> {
    override fun compare(o1: a_2, o2: a_2): Int = compareValues(o2.c, o1.c)
}
