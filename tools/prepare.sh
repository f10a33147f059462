#!/bin/bash
# Run by Maven (generate-sources) from the project base dir, after dependency:copy-dependencies
# has put each AAR in target/aar/ (main) and target/aar-test/ (test only).
#  1. AAR classes.jar (+ libs/*.jar) -> target/classes
#  2. target/app-src: links to every source file of src/main/java and stubs/ (but stubs/server),
#     less those named in left-out.txt; with the argument "true" (mvn -Dall) nothing is left out
#  3. aapt: src/main/res + every AAR res/ -> R.java (app + library packages) and target/resources.ap_
set -euo pipefail
ALL=${1:-false}
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r

shopt -s nullglob
for a in $T/aar/*.aar $T/aar-test/*.aar; do
  d=${a%.aar}; [ -d "$d" ] && [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"; }
done
for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar $T/aar-test/*/classes.jar $T/aar-test/*/libs/*.jar; do
  [ "$T/classes/.$(basename "$(dirname "$j")")-$(basename "$j")" -nt "$j" ] && continue
  unzip -qo "$j" -d $T/classes
  touch "$T/classes/.$(basename "$(dirname "$j")")-$(basename "$j")"
done

rm -rf $T/app-src; mkdir -p $T/app-src
skip=/dev/null
[ "$ALL" = true ] || skip=left-out.txt
total=0; left=0
while IFS= read -r f; do
  total=$((total+1))
  rel=${f#src/main/java/}; rel=${rel#stubs/}
  mkdir -p "$T/app-src/$(dirname "$rel")"
  ln -s "$PWD/$f" "$T/app-src/$rel"
done < <({ find src/main/java -type f \( -name '*.java' -o -name '*.kt' \); [ -d stubs ] && find stubs -path stubs/server -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print; } | sort | grep -vxF -f <( (grep -v '^#' "$skip" || true) | sed '/^$/d') )
left=$( (grep -v '^#' left-out.txt || true) | sed '/^$/d' | wc -l)
if [ "$ALL" = true ]; then echo "[prepare] -Dall: compiling all $total source files, ignoring left-out.txt ($left listed)";
else echo "[prepare] compiling $total source files; $left files left out (left-out.txt)"; fi

S=(-S src/main/res)
A=()
[ -d src/main/assets ] && A=(-A src/main/assets)
P=()
for d in $T/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] || continue
  S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# the app's own modules under other packages get their R too
P+=(com.bravizo.model com.jcodecraeer.xrecyclerview)
EXTRA=$(IFS=:; echo "${P[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" \
  -I "$FW" \
  --extra-packages "$EXTRA" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
