#!/usr/bin/env bash
# Puts the AAR libraries on the class path and compiles the app's resources with Debian's aapt.
#   $1 = Maven's target folder, $2 = the app's package.
# The AAR lists come from maven-dependency-plugin (aar-main.txt, aar-test.txt). Each AAR's classes.jar
# and libs/*.jar are unpacked into target/classes (test-only AARs into target/test-classes); its res/
# is copied, mended where aapt v1 cannot read it, and given to aapt with the app's own res/.
set -euo pipefail
T=$1; PKG=$2; BASE=$(cd "$T/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR=$T/aar; rm -rf "$T/generated-sources/r"; mkdir -p "$AAR" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
comm -13 <(split "$T/aar-main.txt" | sort) <(split "$T/aar-test.txt" | sort) > "$T/aar-test-only.txt"
resdirs=(); extra=()
unpack() { # $1 = aar file, $2 = where its classes go
  local aar=$1 out=$2 dir name
  name=$(basename "$aar" .aar); dir=$AAR/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      python3 "$BASE/build/fix-aar-res.py" "$dir/res"
    fi
    touch "$dir/.done"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
  return 0
}
while read -r a; do unpack "$a" "$T/classes"; done < <(split "$T/aar-main.txt")
while read -r a; do unpack "$a" "$T/test-classes"; done < "$T/aar-test-only.txt"
# a library package whose R class the source tree already holds keeps that one
pk=$(printf '%s\n' "${extra[@]}" | sort -u | grep -vx "$PKG" \
  | while read -r p; do [ -f "$BASE/src/main/java/${p//.//}/R.java" ] || echo "$p"; done | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${resdirs[@]}" \
  -I "$FRAMEWORK" --extra-packages "$pk" -J "$T/generated-sources/r" -F "$T/app-res.apk"
# android:lStar is dropped above (API 29 has no such attribute); androidx code still reads its
# styleable index, so it names the index of the library's own lStar attribute.
find "$T/generated-sources/r" -name R.java -exec sed -i -E \
  's/^( *)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +
