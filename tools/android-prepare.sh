#!/usr/bin/env bash
# Prepares an Android app for a plain-Maven build under Robolectric (no Gradle, no SDK).
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# the AAR dependencies to <build>/aar/main/*.aar (compile+runtime) and <build>/aar/test/*.aar.
#   1. explodes each AAR; puts its classes.jar (and libs/*.jar) classes into target/classes
#      (test AARs: target/test-classes), which are on javac's and surefire's class path;
#   2. runs Debian's aapt (1, v10) over src/main/res plus every AAR's res/ (linked against
#      Debian's framework-res.apk, API 29), giving
#      - <build>/generated-sources/aapt: R.java for the app package, and an R.java for every AAR
#        package that has an R.txt (its own symbols, the app's values; tools/r-from-symbols.awk)
#      - <build>/resources.ap_ (resources.arsc + binary manifest + assets) for Robolectric's
#        binary resource mode, and <build>/R.txt.
# Usage: android-prepare.sh <basedir> <build-dir>    (ANDROID_PREPARE_VERBOSE=1 prints a summary)
set -euo pipefail

BASE=$(cd "$1" && pwd)
OUT=$2
mkdir -p "$OUT"
OUT=$(cd "$OUT" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=${ANDROID_MANIFEST:-$BASE/src/main/AndroidManifest.xml}
APP_RES=${ANDROID_RES:-$BASE/src/main/res}
APP_ASSETS=${ANDROID_ASSETS:-$BASE/src/main/assets}
GEN="$OUT/generated-sources/aapt"
AAR="$OUT/aar"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

extract() { # zip dest [unzip-args...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -q -o "$zip" "$@" -d "$dest"
  else (cd "$dest" && jar xf "$zip"); fi
}

# 1. AAR classes
for scope in main test; do
  [ "$scope" = main ] && classes="$OUT/classes" || classes="$OUT/test-classes"
  mkdir -p "$classes"
  for a in "$AAR/$scope"/*.aar; do
    [ -e "$a" ] || continue
    d="${a%.aar}"
    if [ ! -f "$d/.stamp" ] || [ "$a" -nt "$d/.stamp" ]; then
      rm -rf "$d"; extract "$a" "$d"
      # AAR values were merged by aapt2-era tools; make them palatable to aapt 1:
      #  <id name="x"/>                   -> <item type="id" name="x"/>
      #  <attr format="f" name="android:x"/> (re-typing a framework attr) -> <attr name="android:x"/>
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      fi
      touch "$d/.stamp"
    fi
    if [ -f "$d/classes.jar" ]; then extract "$d/classes.jar" "$classes"; fi
    for j in "$d"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$classes"; fi
    done
  done
done

# 2. resources: app first (it wins), then the libraries (aapt: first -S takes precedence)
res_args=(-S "$APP_RES")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
for d in "$AAR"/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then res_args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
done

# aapt 1 wants an id declared before a plain @id/x reference (aapt2 does not): declare every id
# named in any resource file once more, in a lowest-priority generated values file.
IDS="$OUT/aapt-ids/res/values"
rm -rf "$OUT/aapt-ids"; mkdir -p "$IDS"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  dirs=(); for s in "${res_args[@]}"; do [ "$s" = -S ] || dirs+=("$s"); done
  { grep -rhoE '@\+?id/[A-Za-z0-9_]+' --include='*.xml' "${dirs[@]}" || true; } \
    | sed -E 's#@\+?id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS/aapt1_ids.xml"
res_args+=(-S "$OUT/aapt-ids/res")

rm -rf "$GEN"; mkdir -p "$GEN"; : > "$OUT/aapt-prepare.log"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -J "$GEN" --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# R classes for the library packages: only each library's own symbols (its R.txt), with the
# app's values. (aapt --extra-packages would write the app's whole R, ~2 MB, once per package.)
n=0
for d in "$AAR"/main/*/; do
  d=${d%/}
  [ -s "$d/R.txt" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || continue
  dir="$GEN/$(echo "$pkg" | tr . /)"
  [ -f "$dir/R.java" ] && continue   # the app's own package
  mkdir -p "$dir"
  awk -v pkg="$pkg" -f "$BASE/tools/r-from-symbols.awk" "$OUT/R.txt" "$d/R.txt" > "$dir/R.java" 2>>"$OUT/aapt-prepare.log"
  n=$((n+1))
done
echo "aapt: R.java for the app and $n library packages; $OUT/resources.ap_ ($(stat -c %s "$OUT/resources.ap_") bytes)" >> "$OUT/aapt-prepare.log"
[ -z "${ANDROID_PREPARE_VERBOSE:-}" ] || cat "$OUT/aapt-prepare.log"
