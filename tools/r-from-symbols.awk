# Writes R.java for one library package: the library's own symbols (its AAR R.txt) with the
# values that aapt gave them in the app (the app's R.txt, from aapt --output-text-symbols).
# Usage: awk -v pkg=com.google.android.material -f r-from-symbols.awk app/R.txt lib/R.txt > R.java
NR == FNR {
  key = $2 " " $3
  if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); app[key] = v }
  else app[key] = $4
  next
}
{
  cls = $2; name = $3; key = cls " " name
  if (!(key in app)) { missing++; next }
  if (!(cls in seen)) { seen[cls] = 1; order[++n] = cls }
  if ($1 == "int[]") line = "    public static final int[] " name " = " app[key] ";"
  else line = "    public static final int " name " = " app[key] ";"
  body[cls] = body[cls] line "\n"
}
END {
  print "/* Generated from R.txt symbols by tools/r-from-symbols.awk. Do not edit. */"
  print "package " pkg ";"
  print ""
  print "public final class R {"
  print "  private R() {}"
  for (i = 1; i <= n; i++) {
    c = order[i]
    print "  public static final class " c " {"
    print "    private " c "() {}"
    printf "%s", body[c]
    print "  }"
  }
  print "}"
  if (missing) print pkg ": " missing " symbols of R.txt not found in the app's R.txt" > "/dev/stderr"
}
