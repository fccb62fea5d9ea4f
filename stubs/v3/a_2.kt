// Stand-in for a Facebook SDK app-events class, named only as a crash-shield key.
package v3

class a_2
